/*
 * An empty final class with no members, so only its name and package carry meaning.
 */
package com.renbetia.customer;

public final class CustomerApp_ComponentTreeDeps {
}
