package stubs.server.merchant;

import lombok.Data;

/**
 * Stand-in for merchant-server's login user record: the mobile and password that a login checks.
 */
@Data
public class UserRow {

    private Long id;

    private String mobile;

    private String password;
}
