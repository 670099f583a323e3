/*
 * Shows the empty-profile screen with a button that opens CreateProfileActivity, and plays a
 * one-time intro animation once the layout has been measured. The animation first pops in the add
 * button, then runs a circular reveal and an alpha fade of the stripe image together. The animator
 * field and the animationDone flag are shared between the animation listeners and onResume, which
 * rebuilds an animation that was created but never finished.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

public class NoProfileFragment extends BaseFragment {

    /**
     * Set only when the reveal ends normally, so a finished intro is never replayed by onResume.
     */
    private boolean animationDone = false;
    /**
     * Non-null only between building the reveal in toggleViewAnimation and its end, its
     * cancellation or a failed start.
     */
    private SupportAnimator animator;

    private ImageButton createProfileButton;

    public static NoProfileFragment newInstance() {
        return new NoProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_profiles_none, container, false);
        this.createProfileButton = view.findViewById(R.id.button_add_profile);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BackgroundHandler.getInstance().checkForStreuer(getContext().getApplicationContext());

        this.createProfileButton.setOnClickListener(v -> {
            // Started from the activity rather than the fragment, so the result arrives in
            // ProfilesActivity.onActivityResult under its request code, where a successful result
            // swaps in the profile list.
            final Intent intent = new Intent(getActivity(), CreateProfileActivity.class);
            getActivity().startActivityForResult(intent, ProfilesActivity.REQUEST_CODE_CREATE_PROFILE_ACTIVITY);
        });

        // Positions and sizes are zero before the first layout pass, so the animation waits for
        // it. The listener removes itself first so later layout changes do not restart the
        // animation.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                toggleViewAnimation(view);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds and replays the animation only when one was built but has neither ended nor
        // been cancelled, and the fragment is on screen.
        if (!animationDone && animator != null && isAdded() && isVisible()) {
            toggleViewAnimation(getView());
        }
    }


    private void toggleViewAnimation(final View view) {
        final ImageView fadeView = view.findViewById(R.id.rauch_stripe);

        // Centre of the stripe in parent coordinates, e.g. left 100 and right 300 give cx 200.
        int cx = (fadeView.getLeft() + fadeView.getRight()) / 2;
        int cy = (fadeView.getTop() + fadeView.getBottom()) / 2;

        // The radius grows from 0 to the larger side, e.g. 600 for a 600×40 stripe.
        animator = ViewAnimationUtils.createCircularReveal(fadeView, cx, cy, 0f, Math.max(fadeView.getWidth(), fadeView.getHeight()));

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setDuration(800);

        final ObjectAnimator alphaFadeInAnimation = ObjectAnimator.ofFloat(fadeView, View.ALPHA, 0f, 1.0f);
        alphaFadeInAnimation.setDuration(800);
        final Animation buttonPopAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_in);
        buttonPopAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            // The reveal and the fade start only after the button pop ends, both lasting 800 ms,
            // so they run side by side.
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    animator.addListener(new SupportAnimator.AnimatorListener() {
                        @Override
                        public void onAnimationStart() {}
                        @Override
                        public void onAnimationRepeat() {}

                        @Override
                        public void onAnimationEnd() {
                            animator = null;
                            animationDone = true;
                        }

                        @Override
                        public void onAnimationCancel() {
                            // Cancelling clears animator without setting animationDone, so
                            // onResume's non-null check stops it from retrying.
                            animator = null;
                        }
                    });
                    animator.start();
                    alphaFadeInAnimation.start();
                } catch (Exception e) {
                    // A failed start is logged and animator cleared, which also keeps onResume
                    // from retrying.
                    Log.d(RauchApp.TAG, "Exception " + e.getMessage(), e);
                    animator = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        createProfileButton.startAnimation(buttonPopAnimation);
    }

}
