/*
 * Holds the logged-in merchant user's identity and profile fields; Lombok generates accessors,
 * equals, hashCode and toString, plus empty and builder-based construction.
 */
package com.brivitra.merchantapi.common;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LoginUser implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -3928832861296252415L;

    //UserSession主键，id
    private Long userId;
    //表 user_staff 主键 staffId
    private Long staffId;
    //商户部门权限表主键
    private Long groupId;
    //商户表id
    private Long merchantId;
    //用户昵称
    private String realname;
    //用户手机号码
    private String mobilePhone;
    //用户性别
    private Integer sex;

    private String headimgUrl;

    private String merNum;

    private String cacheKey;

    /**
     * The builder sets exactly these ten fields; any not given to the builder stay null.
     */
    @Builder
    public LoginUser(Long userId, Long staffId, Long groupId, Long merchantId, String realname, String mobilePhone,
                     Integer sex, String merNum, String headimgUrl, String cacheKey) {
        this.userId = userId;
        this.staffId = staffId;
        this.groupId = groupId;
        this.merchantId = merchantId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.merNum = merNum;
        this.headimgUrl = headimgUrl;
        this.cacheKey = cacheKey;
    }

}
