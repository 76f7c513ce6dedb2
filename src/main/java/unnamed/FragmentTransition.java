package unnamed;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;

/** Fragment transitions: Impl is told when a fragment's exit animation has completed. */
public class FragmentTransition {
    public interface Impl {
        void completeTransition(Fragment fragment, CancellationSignal signal);
    }
}
