/*
 * Declares no members, so implementing it adds nothing to a type.
 */
package com.mivovan.match;

public interface Marker
{
}
