/*
 * Hosts a single ClassFragment: intentActivity starts this activity from any Context, and onCreate
 * sets the layout and then puts a new fragment into its container.
 */
package com.beltetec.reader.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.qz.reader.R;
import com.beltetec.reader.newui.fragment.ClassFragment;

public class ClassActivity extends BaseActivity {
    public static void intentActivity(Context activity) {
        activity.startActivity(new Intent(activity, ClassActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_class);
        replaceFragment();
    }

    private void replaceFragment() {
        ClassFragment fragment = new ClassFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // Replace removes whatever fragment_container already holds, so when onCreate runs again
        // after recreation, a new fragment takes the restored one's place.
        fragmentTransaction.replace(R.id.fragment_container, fragment,
                "fragment");
        fragmentTransaction.commit();

    }
}
