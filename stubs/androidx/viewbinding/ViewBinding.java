// Stand-in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBinding), which no
// registry serves here: the interface every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
