package unnamed;

/** The night-mode setting: follow the system (AUTO), always night (ON) or always day (OFF). */
public enum NightMode {
    AUTO, ON, OFF
}
