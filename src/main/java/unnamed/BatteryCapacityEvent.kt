package unnamed

/** Posted on EventBus when the battery level changes. */
class BatteryCapacityEvent(val capacity: Int)
