/*
 * Registers an empty Spring controller bean named public_bfile that has no handler methods.
 */
package com.dranolio.framework.controller.common;

import org.springframework.stereotype.Controller;

@Controller("public_bfile")
public class BbFileController {
}
