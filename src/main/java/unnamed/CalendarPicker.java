package unnamed;

/** Day clicks of a calendar: a ViewHolder carries them to the calendar page that owns it. */
public class CalendarPicker {
    public interface DataSource {
    }

    public static class ViewHolder implements DataSource {
        public final unnamed.DataSource<?> owner;

        public ViewHolder(unnamed.DataSource<?> owner) {
            this.owner = owner;
        }
    }
}
