/*
 * Password rule used before a login request: length must exceed five characters.
 */
package com.zensanex.distribuidora.user.login;

public class ValidateLogin {
    boolean isValidatePassword(String password){
        return password.length() > 5;
    }
}
