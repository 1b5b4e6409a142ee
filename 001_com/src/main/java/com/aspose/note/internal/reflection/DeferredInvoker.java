/*
 * Runs a boolean member check through the dispatcher and returns its result later. invokeDeferred
 * wraps invokeCore in a Callback whose run stores the outcome with setResult, and returns the
 * ExecutionContext from Dispatcher.dispatch. awaitBoolean passes that context to
 * Dispatcher.dispatchTo and then reads the stored result as a boolean, so getResult must hold a
 * Boolean by then.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.dispatch.Callback;
import com.aspose.note.internal.dispatch.Dispatcher;
import com.aspose.note.internal.convert.DeferredAction;
import com.aspose.note.internal.convert.DeferredBase;
import com.aspose.note.internal.convert.ExecutionContext;
import com.aspose.note.internal.Casts;

public abstract class DeferredInvoker extends DeferredBase
{
    public abstract boolean invokeCore( MemberBase memberBase, Object obj );

    public final ExecutionContext invokeDeferred( final MemberBase memberBase, final Object obj,
        final DeferredAction defered, Object state )
    {
        return Dispatcher.dispatch( new Callback( this, defered, state )
        {
            @Override
            public void run( )
            {
                DeferredInvoker.this.setResult( DeferredInvoker.this.invokeCore( memberBase, obj ) );
            }
        } );
    }

    public final boolean awaitBoolean( ExecutionContext context )
    {
        Dispatcher.dispatchTo( this, context );
        return Casts.cast( getResult( ), boolean.class ).booleanValue( );
    }

}
