package unnamed;

/** The drama whose tickets are counted (held by the data center as the current and the previous one). */
public class TicketUser {
}
