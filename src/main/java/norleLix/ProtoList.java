/*
 * An ArrayList subclass with no members of its own, extending the raw type without a type
 * argument.
 */
package norleLix;

import java.util.ArrayList;

public class ProtoList extends ArrayList {
}
