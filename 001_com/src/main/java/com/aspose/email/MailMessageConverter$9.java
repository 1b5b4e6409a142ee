/*
 * Handler that forwards the message, target and context value to MailMessageConverter.access$8800
 * on its converter, exactly as MailMessageConverter$17 does.
 */
package com.aspose.email;

class MailMessageConverter$9 extends com.aspose.email.MailMessageConverter.Handler
{
    final com.aspose.email.MailMessageConverter outer;

    MailMessageConverter$9(com.aspose.email.MailMessageConverter converter)
    {
        // Binds the inner Handler superclass to the given converter as its enclosing instance.
        converter.super();
        this.outer = converter;
    }

    @Override
    public void handleMessage(MailMessage message, com.aspose.email.internal.output.OutputTarget target, com.aspose.email.ConversionContext context)
    {
        com.aspose.email.MailMessageConverter.access$8800(this.outer, message, target, context.getValue());
    }
}
