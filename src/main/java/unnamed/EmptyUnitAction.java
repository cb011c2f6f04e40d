/*
 * A no-argument Kotlin function object that does nothing and returns Unit. Two shared instances
 * carry kind 0 and kind 1, and invoke returns the same result for both.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyUnitAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyUnitAction DEFAULT_ACTION = new EmptyUnitAction(0);
    public static final EmptyUnitAction ALTERNATE_ACTION = new EmptyUnitAction(1);
    public final int kind;

    public EmptyUnitAction(int kind) {
        // Passing 0 to the Lambda base records the function's arity as zero parameters.
        super(0);
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
