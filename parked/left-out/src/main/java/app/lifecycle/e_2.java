/*
 * Runnable that holds a selector and two arguments; when run, it casts the arguments and forwards
 * them to one of three static calls chosen by the selector.
 */
package app.lifecycle;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class e_2 implements Runnable {
    public final int e;
    public final Object k;
    public final Object j;

    public e_2(int i, Object obj, Object obj2) {
        this.e = i;
        this.k = obj;
        this.j = obj2;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                ComponentRuntime.b((OptionalProvider) this.k, (Provider) this.j);
                return;
            case 1:
                ComponentRuntime.d((LazySet) this.k, (Provider) this.j);
                return;
            // Every selector other than 0 or 1 lands here. A wrong argument type shows up only at
            // run time, as a ClassCastException from the casts.
            default:
                EventBus.a((Map.Entry) this.k, (Event) this.j);
                return;
        }
    }
}
