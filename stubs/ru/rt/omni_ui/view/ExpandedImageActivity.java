// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): a picture of the chat shown full
// screen, from MEDIA_URL or the local file LOCAL_MEDIA_URL. Not the real SDK.
package ru.rt.omni_ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import java.io.File;

public class ExpandedImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        Object local = getIntent().getSerializableExtra("LOCAL_MEDIA_URL");
        Object source = local instanceof File ? local : getIntent().getStringExtra("MEDIA_URL");
        if (source != null) Glide.with(this).load(source).into(image);
    }
}
