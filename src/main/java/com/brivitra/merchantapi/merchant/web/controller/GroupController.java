/*
 * Registers a REST controller for the /mer/group path with no handler methods.
 */
package com.brivitra.merchantapi.merchant.web.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mer/group")
public class GroupController {
}
