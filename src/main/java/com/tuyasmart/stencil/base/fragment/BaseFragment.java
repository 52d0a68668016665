package com.tuyasmart.stencil.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Base fragment of the modules' tabs.
 */
public class BaseFragment extends Fragment {
}
