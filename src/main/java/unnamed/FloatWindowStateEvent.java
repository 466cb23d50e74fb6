package unnamed;

/** EventBus event: the web page reported the floating window's state. */
public class FloatWindowStateEvent {
}
