/*
 * Bundles a StateSetterAction with a HolderCallback that points back to this holder, plus a new,
 * empty EventList.
 */
package roro.stellar;

public final class ActionHolder {

    public final StateSetterAction adapter;
    public final HolderCallback listener;
    public final EventList events;

    public ActionHolder(StateSetterAction adapter) {
        this.adapter = adapter;
        this.listener = new HolderCallback(this);
        this.events = new EventList();
    }
}
