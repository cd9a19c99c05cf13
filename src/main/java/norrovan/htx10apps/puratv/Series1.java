package norrovan.htx10apps.puratv;

/**
 * The series list: Cine showing and playing the "DATA" extra.
 */
public class Series1 extends Cine {
}
