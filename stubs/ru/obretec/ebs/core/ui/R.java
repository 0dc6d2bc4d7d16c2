// Stand-in for the core UI library's R class (ru.obretec.ebs.core.ui.R), which its own module
// would generate. In a built app a library's R ids are the merged app ids, so each id here is
// the app's own; only the ids core reads. Core code imports this, never the app's R.
package ru.obretec.ebs.core.ui;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int action_text = ru.obretec.mobile.ebs.gosuslugi.android.R.id.action_text;
    public static final int arrow_icon = ru.obretec.mobile.ebs.gosuslugi.android.R.id.arrow_icon;
    public static final int attributes_container = ru.obretec.mobile.ebs.gosuslugi.android.R.id.attributes_container;
    public static final int bio_status_widget_attributes_layout = ru.obretec.mobile.ebs.gosuslugi.android.R.id.bio_status_widget_attributes_layout;
    public static final int content_group = ru.obretec.mobile.ebs.gosuslugi.android.R.id.content_group;
    public static final int description = ru.obretec.mobile.ebs.gosuslugi.android.R.id.description;
    public static final int secondary_button = ru.obretec.mobile.ebs.gosuslugi.android.R.id.secondary_button;
    public static final int section_stub = ru.obretec.mobile.ebs.gosuslugi.android.R.id.section_stub;
    public static final int shimmer = ru.obretec.mobile.ebs.gosuslugi.android.R.id.shimmer;
    public static final int status_icon = ru.obretec.mobile.ebs.gosuslugi.android.R.id.status_icon;
    public static final int status_text = ru.obretec.mobile.ebs.gosuslugi.android.R.id.status_text;
    public static final int title = ru.obretec.mobile.ebs.gosuslugi.android.R.id.title;
    public static final int title_text = ru.obretec.mobile.ebs.gosuslugi.android.R.id.title_text;
    public static final int toolbar = ru.obretec.mobile.ebs.gosuslugi.android.R.id.toolbar;
    public static final int toolbar_title = ru.obretec.mobile.ebs.gosuslugi.android.R.id.toolbar_title;

    private id() {
    }
  }

  public static final class layout {
    public static final int base_bio_status_witget_layout = ru.obretec.mobile.ebs.gosuslugi.android.R.layout.base_bio_status_witget_layout;
    public static final int fragment_base_bottom_sheet = ru.obretec.mobile.ebs.gosuslugi.android.R.layout.fragment_base_bottom_sheet;

    private layout() {
    }
  }
}
