package com.jalsania.bumpstobabes.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. The screens' fragments (tabs, pages of a pager, dialogs' contents)
 * use only the support Fragment's own life cycle and accessors, so nothing is added here; the
 * class keeps one common parent for them, as BaseActivity is for the screens.
 */
public class BaseFragment extends Fragment {
}
