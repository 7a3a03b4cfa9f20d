package unnamed;

/**
 * What a channel reports of the car's charge state; the default channel reports none.
 */
public class ChargeState {
}
