package com.brivitra.complexserver.bcrm.mvc.service.command;

/**
 * Stand-in for complex-server's API: a merchant changed by BCRM, found by its number; the fields of a save.
 */
public class BCRMModifyCommand extends BCRMSaveCommand {
}
