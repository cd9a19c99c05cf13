package norrovan.htx10apps.puratv;

/**
 * The player of the films: RepExoplayer playing the "URL" extra.
 */
public class RepExoplayer2 extends RepExoplayer {
}
