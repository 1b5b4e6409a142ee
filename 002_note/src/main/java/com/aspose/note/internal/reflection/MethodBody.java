/*
 * Read-only view of a method body's stack size, code size, init-locals flag and code bytes; asking
 * for exception clauses or local variables throws NotImplementedException.
 */
package com.aspose.note.internal.reflection;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.exceptions.NotImplementedException;

public final class MethodBody {
  MethodBody() {
  }

  public IGenericList<ExceptionClause> getExceptionClauses() {
    throw new NotImplementedException();
  }

  public IGenericList<LocalInfo> getLocalVariables() {
    throw new NotImplementedException();
  }

  public boolean isInitLocals() {
    return initLocals;
  }

  public int getMaxStackSize() {
    return maxStackSize;
  }

  public int getCodeSize() {
    return codeSize;
  }

  /**
   * Returns the stored array itself, so a caller's changes to it affect this body.
   */
  public byte[] getCodeBytes() {
    return ilCode;
  }

  private ExceptionClause[] methods;

  private LocalInfo[] locals;

  private byte[] ilCode;

  private boolean initLocals;

  private int maxStackSize;

  private int codeSize;
}
