/*
 * Shows the about screen: after the base setup and injection it inflates the about layout, sets
 * the title, and fills the version line with the app name, " V" and the installed version name
 * read through AppUtils.
 */
package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.ui.presenter.setting.SettingUIModule;
import com.beltetec.reader.util.AppUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 关于我们: app name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar("关于我们");
        ((TextView) findViewById(R.id.tv_about_version)).setText(
                getString(R.string.app_name) + " V" + AppUtils.getVersionName(mContext));
    }

    /**
     * The base class copies this list, adds ActivityModule and builds this screen's graph from it,
     * so SettingUIModule must be the module that lists this screen among its injects.
     */
    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new SettingUIModule());
        return modules;
    }
}
