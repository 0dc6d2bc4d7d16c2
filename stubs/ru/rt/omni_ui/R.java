// Stand-in for the OmniChat UI SDK's R class (ru.rt.omni_ui.R). In a built app a library's R ids
// are the merged app ids, so each id here is the app's own; only the ids the app reads.
package ru.rt.omni_ui;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int bottom = ru.obretec.mobile.ebs.gosuslugi.android.R.id.bottom;
    public static final int content = ru.obretec.mobile.ebs.gosuslugi.android.R.id.content;
    public static final int container = ru.obretec.mobile.ebs.gosuslugi.android.R.id.container;
    public static final int image = ru.obretec.mobile.ebs.gosuslugi.android.R.id.image;
    public static final int title = ru.obretec.mobile.ebs.gosuslugi.android.R.id.title;

    private id() {
    }
  }
}
