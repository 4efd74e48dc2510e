package com.dalrevex.dj.business_api.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public abstract class DJBaseFragment extends Fragment {
}
