/*
 * Stand-in for the data binding runtime's ObservableBoolean (databinding-runtime, not served here):
 * a boolean that notifies its callbacks when set to another value. Serializable, so a @Parcelize
 * bean can hold it.
 */
package androidx.databinding;

import java.io.Serializable;

public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
