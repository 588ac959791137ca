/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.jalsania.bumpstobabes.knowledge;

public class KnowledgeStub {
}
