package com.aspose.note.internal.verification;

public class NodeVerifier {
}
