package com.brivitra.mbrserver.api.score.mvc.service.command;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: adds stock to a points mall activity's product or takes it away.
 */
@Data
public class ModifyInventoryCommand {

    private Long id;

    private Long skuId;

    private Integer inventory;

    private ScoreInventoryEnum inScoreInventoryEnum;
}
