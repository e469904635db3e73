/*
 * Stand-in for the data binding runtime's BaseObservable (databinding-runtime, not served here):
 * keeps the property callbacks in databinding-common's CallbackRegistry and notifies them.
 */
package androidx.databinding;

/**
 * Keeps property callbacks in a CallbackRegistry created on the first add and passes each
 * notification on as onPropertyChanged(sender, fieldId); notifyChange sends field id 0.
 */
public class BaseObservable implements Observable {
    private transient CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int propertyId, Void unused) {
                    callback.onPropertyChanged(sender, propertyId);
                }
            });
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> current;
        synchronized (this) {
            current = callbacks;
        }
        if (current != null) {
            current.notifyCallbacks(this, fieldId, null);
        }
    }
}
