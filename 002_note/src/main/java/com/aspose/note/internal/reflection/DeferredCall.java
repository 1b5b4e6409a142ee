/*
 * Runs invokeMember for a member and target as a task, and lets a caller wait for its boolean
 * outcome. startTask hands a TaskBody to TaskRunner. That body stores the outcome on this delegate
 * through setResult. awaitBoolean waits on an AsyncResult and then reads that stored value back.
 * It should therefore get the AsyncResult returned by startTask on the same instance.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.AsyncResult;
import com.aspose.note.internal.core.Delegate;
import com.aspose.note.internal.core.TaskScheduler;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.threading.TaskBody;
import com.aspose.note.internal.threading.TaskRunner;

public abstract class DeferredCall extends Delegate {
  public abstract boolean invokeMember(
                                       MemberBase mb,
                                       Object target);

  public final AsyncResult startTask(
                                     final MemberBase mb,
                                     final Object target,
                                     TaskScheduler scheduler,
                                     Object asyncState) {
    return TaskRunner.run(new TaskBody(
                                       this,
                                       scheduler,
                                       asyncState) {
      @Override
      public void run() {
        // The boolean is boxed because the delegate's result slot holds an Object; awaitBoolean
        // unboxes it after waiting.
        DeferredCall.this.setResult(Boolean.valueOf(DeferredCall.this.invokeMember(
                                                                                   mb,
                                                                                   target)));
      }
    });
  }

  public final boolean awaitBoolean(
                                    AsyncResult asyncResult) {
    TaskRunner.waitFor(
                       this,
                       asyncResult);

    return Casts.cast(
                      getResult(),
                      boolean.class).booleanValue();
  }
}
