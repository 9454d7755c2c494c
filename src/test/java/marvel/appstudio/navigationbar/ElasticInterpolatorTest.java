/*
 * Pins two points of ElasticInterpolator(1, 10): input 0 gives 0 (within 1e-6), and input 1 gives
 * about 1.3087 (within 0.001).
 */
package marvel.appstudio.navigationbar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ElasticInterpolatorTest {

    @Test
    public void curveStartsAtZeroAndOvershootsOne() {
        ElasticInterpolator interpolator = new ElasticInterpolator(1, 10);

        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6);
        assertEquals(1.3087, interpolator.getInterpolation(1f), 1e-3);
    }
}
