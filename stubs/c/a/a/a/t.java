package c.a.a.a;

/**
 * Stand-in for the billing library's product type (the library is not served here).
 */
public enum t {
    IN_APP
}
