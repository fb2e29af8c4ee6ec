// Stand-in for qqtheme's County: the innermost area.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
