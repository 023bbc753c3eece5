/*
 * Epicenter callback that returns null for every transition, so no epicenter rectangle is
 * supplied.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class TransitionEpicenterCallback extends Transition.EpicenterCallback {
    
    final TransitionHost host;
    
    TransitionEpicenterCallback(TransitionHost host) {
        this.host = host;
    }
    

    @Override public Rect onGetEpicenter(Transition transition) {
      return null;
    }
  }
