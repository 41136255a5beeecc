package live.dto;

/**
 * An item the live room's appointment queue shows: an appointment card or a tab window.
 */
public interface AppointmentItem {
}
