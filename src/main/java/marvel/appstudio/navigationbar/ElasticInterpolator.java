/*
 * Animation curve that starts at 0 and swings around 1 in waves that shrink exponentially.
 */
package marvel.appstudio.navigationbar;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    double dampingFactor = 1;
    double frequency = 10;

    public ElasticInterpolator(double dampingFactor, double frequency){
        this.dampingFactor = dampingFactor;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Computes 1 − e^(−t/d)·cos(f·t); with d=1 and f=10, t=1 gives 1 − 0.368·cos(10) ≈ 1.31,
        // an overshoot.
        return (float) (-1 * Math.pow(Math.E, -input / this.dampingFactor) * Math.cos(this.frequency * input) + 1);
    }

}
