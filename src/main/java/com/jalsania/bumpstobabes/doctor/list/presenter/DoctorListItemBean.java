/*
 * Plain data holder for one row of a doctor list, with public fields for author details, an
 * article count, a weight and creation and update records. Its only behaviour is implementing
 * Protectable.
 */
package com.jalsania.bumpstobabes.doctor.list.presenter;

import com.jalsania.bumpstobabes.entity.net.Protectable;

public class DoctorListItemBean implements Protectable{
    public int articleCount;
    public String authorAvatar;
    public String authorCnName;
    public String authorEnName;
    public String authorSignature;
    public String createTime;
    public String createUser;
    public int id;
    public String updateTime;
    public String updateUser;
    public int weight;
}
