package app.livematch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens: g() is the host activity, which the screens use as their Context.
 */
public class BaseFragment extends Fragment {
    public FragmentActivity g() {
        return getActivity();
    }
}
