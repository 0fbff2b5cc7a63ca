/*
 * Plain holder of three String values (scene type, business sequence and sign sequence), each null
 * until its setter is called.
 */
package com.fenbetor.ylzessc.entity;

public class EsscSceneResultEntity {

	private String sceneType;
	private String busiSeq;
	private String signSeq;

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setBusiSeq(String busiSeq) {
		this.busiSeq = busiSeq;
	}

	public String getBusiSeq() {
		return busiSeq;
	}

	public void setSignSeq(String signSeq) {
		this.signSeq = signSeq;
	}

	public String getSignSeq() {
		return signSeq;
	}
}
