/*
 * Keeps references to a root view and its first info, second info and progress children, together
 * with a state code that sets which children are shown. The constructor inflates a root and looks
 * up the children. bindView switches to another root and then updates the children's visibility.
 */
package ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageload.CrossFadeTransition;

public final class StateViewHolder {
    @Nullable
    private View rootView;
    @Nullable
    private View firstView;
    @Nullable
    private View secondView;
    @Nullable
    private View progressView;
    private int state;

    public StateViewHolder(@NonNull ViewGroup parent) {
        state = 0;
        // If inflation returns null, the three child fields stay null.
        View view = LayoutInflater.from(parent.getContext()).inflate(0, parent, false);
        this.rootView = view;
        if (rootView != null) {
            this.firstView = view.findViewById ( R.id.mRlFirstInfoView);
            this.secondView = rootView.findViewById ( R.id.mRlSecondInfoView);
            this.progressView = rootView.findViewById ( R.id.loadingView);
        }
    }

    public final void bindView(@Nullable View view) {
        // A null view leaves the current references and visibility unchanged.
        if (view == null) {
            return;
        }
        this.rootView = view;
        this.firstView = view.findViewById ( R.id.mRlFirstInfoView);
        this.secondView = this.rootView.findViewById ( R.id.mRlSecondInfoView);
        this.progressView = this.rootView.findViewById ( R.id.loadingView);
        int currentState = this.state;
        this.state = currentState;
        // The progress view always receives true, whatever the state.
        CrossFadeTransition.setViewGone(this.progressView, true);
        // State 2 passes true for both info views, and state 3 passes true only for the first. Any
        // other state, including the starting 0, passes true only for the second.
        if (currentState != 2) {
            if (currentState == 3) {
                CrossFadeTransition.setViewGone(this.firstView, true);
                CrossFadeTransition.setViewGone(this.secondView, false);
            } else {
                CrossFadeTransition.setViewGone(this.firstView, false);
                CrossFadeTransition.setViewGone(this.secondView, true);
            }
        } else {
            CrossFadeTransition.setViewGone(this.firstView, true);
            CrossFadeTransition.setViewGone(this.secondView, true);
        }

    }
}
