/*
 * Declares a class with no fields or methods of its own.
 */
package com.quarorex.android.dating.entity.req;

public class GetActivityMembersReqEntity {
}
