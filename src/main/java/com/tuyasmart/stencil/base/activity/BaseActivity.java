/*
 * Base activity that ties a layout's toolbar to the activity title, the up arrow and the menu, and
 * adds toast and visibility helpers. initToolbar must run before the other toolbar helpers; until
 * then, or when the layout has no toolbar view, they do nothing.
 */
package com.tuyasmart.stencil.base.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.tuyasmart.stencil.R;

/**
 * Base screen: the toolbar of the layout with its title, up arrow and menu, toasts and view
 * visibility helpers.
 */
public class BaseActivity extends AppCompatActivity {

    private Toolbar mToolBar;

    protected void initToolbar() {
        // findViewById needs the content view, so this must be called after setContentView; it
        // copies the title already set on the activity.
        mToolBar = (Toolbar) findViewById(R.id.toolbar_top_view);
        if (mToolBar != null) {
            mToolBar.setTitle(getTitle());
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Updates the window title and the toolbar together, so the two stay in step.
        super.setTitle(title);
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    public void setDisplayHomeAsUpEnabled() {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });
    }

    public void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar == null) {
            return;
        }
        // Clearing first keeps a second call from adding items next to the old ones.
        mToolBar.getMenu().clear();
        mToolBar.inflateMenu(menuRes);
        mToolBar.setOnMenuItemClickListener(listener);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void finishActivity() {
        finish();
    }

    public void setViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    public void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected String getPageName() {
        // Defaults to the simple class name, e.g. a subclass SceneEditActivity yields
        // "SceneEditActivity".
        return getClass().getSimpleName();
    }
}
