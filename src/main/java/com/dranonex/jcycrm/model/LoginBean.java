package com.dranonex.jcycrm.model;

/**
 * WelcomeActivity keeps a field of this type and reads nothing from it, so it has no members; the
 * login reply the app parses is LoginCrmBean.
 */
public class LoginBean {
}
