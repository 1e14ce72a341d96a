/*
 * Stand-in for the HuoUnion SDK's signed-in member token.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {

    public String cp_mem_id;
    public String cp_user_token;
}
