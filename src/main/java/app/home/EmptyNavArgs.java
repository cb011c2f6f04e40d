/*
 * Class with no members; HomeToAccelerateAction's constructor takes one as a parameter.
 */
package app.home;

public class EmptyNavArgs {

}
